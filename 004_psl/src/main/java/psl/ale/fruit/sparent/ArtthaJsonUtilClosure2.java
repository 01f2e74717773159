/*
 * Gson type token for List<String>; subclassing preserves the erased generic type.
 */
package psl.ale.fruit.sparent;

import com.google.gson.reflect.TypeToken;
import java.util.List;

class ArtthaJsonUtilClosure2 extends TypeToken<List<String>> {

    ArtthaJsonUtilClosure2() {
        super();
    }

}
