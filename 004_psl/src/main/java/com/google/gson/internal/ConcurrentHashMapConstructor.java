package com.google.gson.internal;

import java.lang.invoke.MethodType;
import java.util.concurrent.ConcurrentHashMap;

/** Creates empty {@link ConcurrentHashMap} instances. */
class ConcurrentHashMapConstructor implements ObjectConstructor {
    final ConstructorConstructor outer;

    private static long sentinel = 0L;

    @Override
    public Object construct() {
        getMethodType();
        int i = 4428091722567257337L < -6584461290777601873L ? -1
                : 4428091722567257337L == -6584461290777601873L ? 0 : 1;
        int i1 = 0;
        int i2;
        if (i == 0) {
            i2 = 0;
        } else {
            i1 = 0x468f ^ 0x468e;
            i2 = 1;
        }
        while (true) {
            if (i2 != 0) {
                if (i + 25212954 == -888015070) {
                    i2 = 0;
                    continue;
                }
                l30 : while (true) {
                    int i3 = -8185080875364309422L < 1131347059986922012L ? -1
                            : -8185080875364309422L == 1131347059986922012L ? 0 : 1;
                    int i4 = 0;
                    int i5;
                    if (i3 == 0) {
                        i5 = 0;
                    } else {
                        i4 = 0x60ad ^ 0xffff9f52;
                        i5 = 1;
                    }
                    while (true) {
                        if (i5 != 0) {
                            if (i3 + 950563075 == -433889658) {
                                i5 = 0;
                                continue;
                            }
                            l31 : while (true) {
                                long l = sentinel;
                                int i6 = -2974623182709293989L < 209280665791773887L ? -1
                                        : -2974623182709293989L == 209280665791773887L ? 0 : 1;
                                long l1 = 0L;
                                int i7;
                                if (i6 == 0) {
                                    i7 = 0;
                                } else {
                                    l1 = 2803151399977999112L >>> "\u0000\u0000".length();
                                    i7 = 1;
                                }
                                while (true) {
                                    if (i7 != 0) {
                                        if (i6 + 354690363 == -1521621320) {
                                            i7 = 0;
                                            continue;
                                        }
                                        l32 : while (true) {
                                            int i8 = l < l1 ? -1
                                                    : l == l1 ? 0 : 1;
                                            if (i8 == 0) {
                                                continue l31;
                                            }
                                            int i9 = -6017210106341164892L < 190884273456133935L ? -1
                                                    : -6017210106341164892L == 190884273456133935L ? 0 : 1;
                                            int i10 = 0;
                                            int i11;
                                            if (i9 == 0) {
                                                i11 = 0;
                                            } else {
                                                i10 = 0x65c4 ^ 0xffff9a3b;
                                                i11 = 1;
                                            }
                                            while (true) {
                                                if (i11 != 0) {
                                                    if (i9 + 2067121359 == -338260167) {
                                                        i11 = 0;
                                                        continue;
                                                    }
                                                    if (i8 == i10) {
                                                        if (i1 > i4) {
                                                            return new ConcurrentHashMap<Object, Object>();
                                                        }
                                                        int i12 = 2507816770895590323L < 5957620837071897180L ? -1
                                                                : 2507816770895590323L == 5957620837071897180L ? 0 : 1;
                                                        int i13;
                                                        if (i12 == 0) {
                                                            i13 = 0;
                                                        } else {
                                                            i1 = "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".length()
                                                                    >>> "\u0000\u0000".length();
                                                            i13 = 1;
                                                        }
                                                        while (true) {
                                                            if (i13 != 0) {
                                                                if (i12 + 747693242 == -1793733000) {
                                                                    i13 = 0;
                                                                    continue;
                                                                }
                                                                continue l30;
                                                            }
                                                            i1 = 787343049;
                                                            i13 = 1;
                                                        }
                                                    }
                                                    int i12 = 5991745537548064280L < 8045061449546098767L ? -1
                                                            : 5991745537548064280L == 8045061449546098767L ? 0 : 1;
                                                    int i13;
                                                    if (i12 == 0) {
                                                        i13 = 0;
                                                    } else {
                                                        l = 0x4decL ^ 0x93cf6f531650460dL;
                                                        i13 = 1;
                                                    }
                                                    while (true) {
                                                        if (i13 != 0) {
                                                            if (i12 + 245255982 == -670556103) {
                                                                i13 = 0;
                                                                continue;
                                                            }
                                                            int i14 = 881029655838017851L < 1512147218890270483L ? -1
                                                                    : 881029655838017851L == 1512147218890270483L ? 0 : 1;
                                                            int i15;
                                                            if (i14 == 0) {
                                                                i15 = 0;
                                                            } else {
                                                                l1 = 0x6f6dL ^ 0xbe20b2c85fbc6b6eL;
                                                                i15 = 1;
                                                            }
                                                            while (true) {
                                                                if (i15 != 0) {
                                                                    if (i14 + 617998388 == -1688990334) {
                                                                        i15 = 0;
                                                                        continue;
                                                                    }
                                                                    continue l32;
                                                                }
                                                                l1 = -5556754010346596551L;
                                                                i15 = 1;
                                                            }
                                                        }
                                                        l = -2645348353187979065L;
                                                        i13 = 1;
                                                    }
                                                }
                                                i10 = 2076551266;
                                                i11 = 1;
                                            }
                                        }
                                    }
                                    l1 = -8382705160573997842L;
                                    i7 = 1;
                                }
                            }
                        }
                        i4 = -1692404691;
                        i5 = 1;
                    }
                }
            }
            i1 = 17221622;
            i2 = 1;
        }
    }

    ConcurrentHashMapConstructor(ConstructorConstructor outer) {
        getMethodType();
        int i = 8275986723572766532L < 4648966407844453691L ? -1 : 8275986723572766532L == 4648966407844453691L ? 0 : 1;
        int i1 = 0;
        int i2;
        if (i == 0) {
            i2 = 0;
        } else {
            i1 = 0x1a82 ^ 0x1a83;
            i2 = 1;
        }
        while (true) {
            if (i2 != 0) {
                if (i + 455185810 == -1561796293) {
                    i2 = 0;
                    continue;
                }
                l30 : while (true) {
                    int i3 = 3414237254716642907L < 1383238658325968108L ? -1
                            : 3414237254716642907L == 1383238658325968108L ? 0 : 1;
                    int i4 = 0;
                    int i5;
                    if (i3 == 0) {
                        i5 = 0;
                    } else {
                        i4 = 0x15a1 ^ 0xffffea5e;
                        i5 = 1;
                    }
                    while (true) {
                        if (i5 != 0) {
                            if (i3 + 1288088081 == -1399259271) {
                                i5 = 0;
                                continue;
                            }
                            l31 : while (true) {
                                long l = sentinel;
                                int i6 = -357431271779619520L < -3326088512622259124L ? -1
                                        : -357431271779619520L == -3326088512622259124L ? 0 : 1;
                                long l1 = 0L;
                                int i7;
                                if (i6 == 0) {
                                    i7 = 0;
                                } else {
                                    l1 = 0x44a3L ^ 0x6dbcfd79575e1c47L;
                                    i7 = 1;
                                }
                                while (true) {
                                    if (i7 != 0) {
                                        if (i6 + 127103112 == -438169995) {
                                            i7 = 0;
                                            continue;
                                        }
                                        l32 : while (true) {
                                            int i8 = l < l1 ? -1
                                                    : l == l1 ? 0 : 1;
                                            if (i8 == 0) {
                                                continue l31;
                                            }
                                            int i9 = 4972280017865805839L < -2937009419834977865L ? -1
                                                    : 4972280017865805839L == -2937009419834977865L ? 0 : 1;
                                            int i10 = 0;
                                            int i11;
                                            if (i9 == 0) {
                                                i11 = 0;
                                            } else {
                                                i10 = 0x7efe ^ 0xffff8101;
                                                i11 = 1;
                                            }
                                            while (true) {
                                                if (i11 != 0) {
                                                    if (i9 + 698196970 == -1021265947) {
                                                        i11 = 0;
                                                        continue;
                                                    }
                                                    if (i8 == i10) {
                                                        if (i1 > i4) {
                                                            this.outer = outer;
                                                            return;
                                                        }
                                                        int i12 = -4304733114587763032L < 2088250700738985957L ? -1
                                                                : -4304733114587763032L == 2088250700738985957L ? 0 : 1;
                                                        int i13;
                                                        if (i12 == 0) {
                                                            i13 = 0;
                                                        } else {
                                                            i1 = 0x6b81 ^ 0x6b84;
                                                            i13 = 1;
                                                        }
                                                        while (true) {
                                                            if (i13 != 0) {
                                                                if (i12 + 2108777367 == -309670290) {
                                                                    i13 = 0;
                                                                    continue;
                                                                }
                                                                continue l30;
                                                            }
                                                            i1 = 27532571;
                                                            i13 = 1;
                                                        }
                                                    }
                                                    int i12 = -899311616627758628L < -8983883851948050274L ? -1
                                                            : -899311616627758628L == -8983883851948050274L ? 0 : 1;
                                                    int i13;
                                                    if (i12 == 0) {
                                                        i13 = 0;
                                                    } else {
                                                        l = 0x41d9L ^ 0x195648fa41d94f4dL;
                                                        i13 = 1;
                                                    }
                                                    while (true) {
                                                        if (i13 != 0) {
                                                            if (i12 + 600826430 == -535690776) {
                                                                i13 = 0;
                                                                continue;
                                                            }
                                                            int i14 = -8102616050790332560L < -9197500102583995037L ? -1
                                                                    : -8102616050790332560L == -9197500102583995037L ? 0 : 1;
                                                            int i15;
                                                            if (i14 == 0) {
                                                                i15 = 0;
                                                            } else {
                                                                l1 = 0x1c41L ^ 0xfd9c2c4b323fefe0L;
                                                                i15 = 1;
                                                            }
                                                            while (true) {
                                                                if (i15 != 0) {
                                                                    if (i14 + 1304228896 == -1858401476) {
                                                                        i15 = 0;
                                                                        continue;
                                                                    }
                                                                    continue l32;
                                                                }
                                                                l1 = -3634987877116574085L;
                                                                i15 = 1;
                                                            }
                                                        }
                                                        l = 5516806662305236260L;
                                                        i13 = 1;
                                                    }
                                                }
                                                i10 = -980382371;
                                                i11 = 1;
                                            }
                                        }
                                    }
                                    l1 = -2159411240238230219L;
                                    i7 = 1;
                                }
                            }
                        }
                        i4 = -1065386775;
                        i5 = 1;
                    }
                }
            }
            i1 = -1961822517;
            i2 = 1;
        }
    }

    private static MethodType getMethodType() {
        Class<?>[] classArray = new Class<?>[0];
        MethodType methodType = MethodType.methodType(Boolean.TYPE, classArray);
        return methodType;
    }
}
