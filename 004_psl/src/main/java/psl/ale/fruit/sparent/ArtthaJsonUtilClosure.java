package psl.ale.fruit.sparent;

import com.google.gson.reflect.TypeToken;

class ArtthaJsonUtilClosure extends TypeToken {

    /**
     * Package-private, so only classes in this package can create one.
     */
    ArtthaJsonUtilClosure() {
        super();
    }

}
