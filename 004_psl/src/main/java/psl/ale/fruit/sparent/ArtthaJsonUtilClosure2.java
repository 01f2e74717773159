package psl.ale.fruit.sparent;

import com.google.gson.reflect.TypeToken;

class ArtthaJsonUtilClosure2 extends TypeToken {

    /**
     * Package-private, so only classes in this package can create one.
     */
    ArtthaJsonUtilClosure2() {
        super();
    }

}
