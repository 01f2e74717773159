package psl.ale.fruit.sparent;

import java.lang.invoke.MethodType;
import java.util.List;

public final class ResponseList {
    private List<String> response;
    private static long Ꮹ=0;

    /**
     * Returns the held list itself, not a copy; null until something assigns it.
     */
    public List<String> getResponse(){
        return response;
    }
    /**
     * Builds the type of a method taking no parameters and returning primitive boolean.
     */
    private static MethodType booleanMethodType(){
        Class<?>[] empty=new Class[]{};
        return MethodType.methodType(boolean.class,empty);
    }



}
