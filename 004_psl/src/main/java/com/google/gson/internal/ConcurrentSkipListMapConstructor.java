package com.google.gson.internal;

import java.lang.invoke.MethodType;
import java.util.concurrent.ConcurrentSkipListMap;

/** Creates empty {@link ConcurrentSkipListMap} instances. */
class ConcurrentSkipListMapConstructor implements ObjectConstructor {
    final ConstructorConstructor outer;

    private static long sentinel = 0L;

    ConcurrentSkipListMapConstructor(ConstructorConstructor outer) {
        getMethodType();
        int i = -8470550779252872753L < 5877546838920713781L ? -1
                : -8470550779252872753L == 5877546838920713781L ? 0 : 1;
        int i1 = 0;
        int i2;
        if (i == 0) {
            i2 = 0;
        } else {
            i1 = 0x18c ^ 0x18d;
            i2 = 1;
        }
        while (true) {
            if (i2 != 0) {
                if (i + 139303396 == -446156983) {
                    i2 = 0;
                    continue;
                }
                l31 : while (true) {
                    int i3 = 1916384091766250069L < 3678309659685287876L ? -1
                            : 1916384091766250069L == 3678309659685287876L ? 0 : 1;
                    int i4 = 0;
                    int i5;
                    if (i3 == 0) {
                        i5 = 0;
                    } else {
                        i4 = 0x3ea1 ^ 0xffffc15e;
                        i5 = 1;
                    }
                    while (true) {
                        if (i5 != 0) {
                            if (i3 + 1602122167 == -1276725416) {
                                i5 = 0;
                                continue;
                            }
                            l32 : while (true) {
                                long l = sentinel;
                                int i6 = -7026849043817485137L < -3986838663632602751L ? -1
                                        : -7026849043817485137L == -3986838663632602751L ? 0 : 1;
                                long l1 = 0L;
                                int i7;
                                if (i6 == 0) {
                                    i7 = 0;
                                } else {
                                    l1 = 0x736eL ^ 0x6270503290d720L;
                                    i7 = 1;
                                }
                                while (true) {
                                    if (i7 != 0) {
                                        if (i6 + 930435720 == -951989743) {
                                            i7 = 0;
                                            continue;
                                        }
                                        l33 : while (true) {
                                            int i8 = l < l1 ? -1 : l == l1 ? 0 : 1;
                                            if (i8 == 0) {
                                                continue l32;
                                            }
                                            int i9 = -4109761597372682085L < -6311531670006825538L ? -1 : -4109761597372682085L == -6311531670006825538L
                                                    ? 0 : 1;
                                            int i10 = 0;
                                            int i11;
                                            if (i9 == 0) {
                                                i11 = 0;
                                            } else {
                                                i10 = 0x5dc7 ^ 0xffffa238;
                                                i11 = 1;
                                            }
                                            while (true) {
                                                if (i11 != 0) {
                                                    if (i9 + 838511653 == -1953221702) {
                                                        i11 = 0;
                                                        continue;
                                                    }
                                                    if (i8 == i10) {
                                                        if (i1 > i4) {
                                                            this.outer = outer;
                                                            return;
                                                        }
                                                        int i12 = 4849227745747457052L < -4597592872096951421L ? -1
                                                                : 4849227745747457052L == -4597592872096951421L ? 0 : 1;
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
                                                                if (i12 + 783037347 == -31568038) {
                                                                    i13 = 0;
                                                                    continue;
                                                                }
                                                                continue l31;
                                                            }
                                                            i1 = -2129208730;
                                                            i13 = 1;
                                                        }
                                                    }
                                                    int i12 = 2851271553028021014L < 6416636415352506250L ? -1
                                                            : 2851271553028021014L == 6416636415352506250L ? 0 : 1;
                                                    int i13;
                                                    if (i12 == 0) {
                                                        i13 = 0;
                                                    } else {
                                                        l = 0x7477L ^ 0xbeba60872a6f181fL;
                                                        i13 = 1;
                                                    }
                                                    while (true) {
                                                        if (i13 != 0) {
                                                            if (i12 + 2137053396 == -720974415) {
                                                                i13 = 0;
                                                                continue;
                                                            }
                                                            int i14 = 3228441245425897036L < -4521968321832667651L ? -1
                                                                    : 3228441245425897036L == -4521968321832667651L ? 0 : 1;
                                                            int i15;
                                                            if (i14 == 0) {
                                                                i15 = 0;
                                                            } else {
                                                                l1 = 0x4ffdL ^ 0xf0c0719a260045a5L;
                                                                i15 = 1;
                                                            }
                                                            while (true) {
                                                                if (i15 != 0) {
                                                                    if (i14 + 1359433496 == -206004842) {
                                                                        i15 = 0;
                                                                        continue;
                                                                    }
                                                                    continue l33;
                                                                }
                                                                l1 = -3134020712754601044L;
                                                                i15 = 1;
                                                            }
                                                        }
                                                        l = -8727796343135790398L;
                                                        i13 = 1;
                                                    }
                                                }
                                                i10 = -359160947;
                                                i11 = 1;
                                            }
                                        }
                                    }
                                    l1 = -5546434405569822636L;
                                    i7 = 1;
                                }
                            }
                        }
                        i4 = 1034926131;
                        i5 = 1;
                    }
                }
            }
            i1 = 1334878757;
            i2 = 1;
        }
    }

    @Override
    public Object construct() {
        getMethodType();
        int i = 36935608491516542L < -8691558179045130432L ? -1 : 36935608491516542L == -8691558179045130432L ? 0 : 1;
        int i1 = 0;
        int i2;
        if (i == 0) {
            i2 = 0;
        } else {
            i1 = 0x18c ^ 0x18d;
            i2 = 1;
        }
        while (true) {
            if (i2 != 0) {
                if (i + 1694538780 == -1227175374) {
                    i2 = 0;
                    continue;
                }
                l31 : while (true) {
                    int i3 = 3594490333400607464L < -7330124062877221201L ? -1
                            : 3594490333400607464L == -7330124062877221201L ? 0 : 1;
                    int i4 = 0;
                    int i5;
                    if (i3 == 0) {
                        i5 = 0;
                    } else {
                        i4 = 0x42ac ^ 0xffffbd53;
                        i5 = 1;
                    }
                    while (true) {
                        if (i5 != 0) {
                            if (i3 + 974917149 == -993476104) {
                                i5 = 0;
                                continue;
                            }
                            long l = sentinel;
                            int i6 = 120415769229375429L < 5235332260506680106L ? -1 : 120415769229375429L == 5235332260506680106L
                                    ? 0 : 1;
                            long l1 = 0L;
                            int i7;
                            if (i6 == 0) {
                                i7 = 0;
                            } else {
                                l1 = 6618169266344007524L >>> "\u0000\u0000".length();
                                i7 = 1;
                            }
                            while (true) {
                                if (i7 != 0) {
                                    if (i6 + 2036420111 == -1960323659) {
                                        i7 = 0;
                                        continue;
                                    }
                                    l33 : while (true) {
                                        long l2 = l & l1;
                                        int i8 = -7290758526737388861L < 4447846697009821959L ? -1
                                                : -7290758526737388861L == 4447846697009821959L ? 0 : 1;
                                        long l3 = 0L;
                                        int i9;
                                        if (i8 == 0) {
                                            i9 = 0;
                                        } else {
                                            l3 = 0L >>> "\u0000\u0000".length();
                                            i9 = 1;
                                        }
                                        while (true) {
                                            if (i9 != 0) {
                                                if (i8 + 1282905012 == -2113707025) {
                                                    i9 = 0;
                                                    continue;
                                                }
                                                if (l2 == l3) {
                                                    if (i1 > i4) {
                                                        long l4 = sentinel;
                                                        int i10 = 6889815269156246385L < 1181552216778295961L ? -1
                                                                : 6889815269156246385L == 1181552216778295961L ? 0 : 1;
                                                        long l5 = 0L;
                                                        int i11;
                                                        if (i10 == 0) {
                                                            i11 = 0;
                                                        } else {
                                                            l5 = 0x7dfcL ^ 0x7dfcL;
                                                            i11 = 1;
                                                        }
                                                        while (true) {
                                                            if (i11 != 0) {
                                                                if (i10 + 1967173307 == -666857517) {
                                                                    i11 = 0;
                                                                    continue;
                                                                }
                                                                int i12 = l4 < l5 ? -1
                                                                        : l4 == l5 ? 0 : 1;
                                                                int i13 = 6478839778540166214L < -4991232243326117091L ? -1
                                                                        : 6478839778540166214L == -4991232243326117091L ? 0 : 1;
                                                                int i14 = 0;
                                                                int i15;
                                                                if (i13 == 0) {
                                                                    i15 = 0;
                                                                } else {
                                                                    i14 = 0x1cd8 ^ 0xffffe327;
                                                                    i15 = 1;
                                                                }
                                                                while (true) {
                                                                    if (i15 != 0) {
                                                                        if (i13 + 2090555252 == -1512865410) {
                                                                            i15 = 0;
                                                                            continue;
                                                                        }
                                                                        if (i12 == i14) {
                                                                            throw null;
                                                                        }
                                                                        return new ConcurrentSkipListMap<Object, Object>();
                                                                    }
                                                                    i14 = 1435340046;
                                                                    i15 = 1;
                                                                }
                                                            }
                                                            l5 = -728191308139380974L;
                                                            i11 = 1;
                                                        }
                                                    }
                                                    int i10 = 1616006415328751495L < 6637991950352349956L ? -1
                                                            : 1616006415328751495L == 6637991950352349956L ? 0 : 1;
                                                    int i11;
                                                    if (i10 == 0) {
                                                        i11 = 0;
                                                    } else {
                                                        i1 = "\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000".length()
                                                                >>> "\u0000\u0000".length();
                                                        i11 = 1;
                                                    }
                                                    while (true) {
                                                        if (i11 != 0) {
                                                            if (i10 + 959317983 == -1924944519) {
                                                                i11 = 0;
                                                                continue;
                                                            }
                                                            continue l31;
                                                        }
                                                        i1 = 1780440084;
                                                        i11 = 1;
                                                    }
                                                }
                                                int i10 = 1512387800623127941L < 3815244119658034556L ? -1
                                                        : 1512387800623127941L == 3815244119658034556L ? 0 : 1;
                                                int i11;
                                                if (i10 == 0) {
                                                    i11 = 0;
                                                } else {
                                                    l = 0x403cL ^ 0xc1918b9e10ed3781L;
                                                    i11 = 1;
                                                }
                                                while (true) {
                                                    if (i11 != 0) {
                                                        if (i10 + 1731573196 == -1812675714) {
                                                            i11 = 0;
                                                            continue;
                                                        }
                                                        int i12 = 6023829455722489512L < -2835353990177987694L ? -1
                                                                : 6023829455722489512L == -2835353990177987694L ? 0 : 1;
                                                        int i13;
                                                        if (i12 == 0) {
                                                            i13 = 0;
                                                        } else {
                                                            l1 = 0x4326L ^ 0x7e9aa0366f86fa8eL;
                                                            i13 = 1;
                                                        }
                                                        while (true) {
                                                            if (i13 != 0) {
                                                                if (i12 + 1853161403 == -799012120) {
                                                                    i13 = 0;
                                                                    continue;
                                                                }
                                                                continue l33;
                                                            }
                                                            l1 = 1284503831499210595L;
                                                            i13 = 1;
                                                        }
                                                    }
                                                    l = -5290244865636811793L;
                                                    i11 = 1;
                                                }
                                            }
                                            l3 = 5248121062485965433L;
                                            i9 = 1;
                                        }
                                    }
                                }
                                l1 = -2692805928056872772L;
                                i7 = 1;
                            }
                        }
                        i4 = -768136721;
                        i5 = 1;
                    }
                }
            }
            i1 = -883765797;
            i2 = 1;
        }
    }

    private static MethodType getMethodType() {
        Class<?>[] classArray = new Class<?>[0];
        MethodType methodType = MethodType.methodType(Boolean.TYPE, classArray);
        return methodType;
    }
}
