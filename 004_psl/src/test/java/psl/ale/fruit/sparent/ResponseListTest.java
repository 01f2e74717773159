/*
 * Checks ResponseList as a holder of either a response list or an error reason, and that both
 * ArtthaJsonUtil type tokens let Gson read a JSON string array into its response.
 */
package psl.ale.fruit.sparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Type;
import java.util.List;

import org.junit.Test;

import com.google.gson.Gson;

public class ResponseListTest {

    @Test
    public void carriesAResponse() {
        ResponseList list = new ResponseList();
        List<String> lines = List.of("one", "two");
        list.setResponse(lines);
        // The same list instance comes back, and no error reason is set.
        assertSame(lines, list.getResponse());
        assertNull(list.getErrorReason());
    }

    @Test
    public void carriesAnError() {
        ResponseList list = new ResponseList();
        list.setErrorReason("denied");
        assertEquals("denied", list.getErrorReason());
        // Setting only an error reason leaves isSuccess false and the response null.
        assertFalse(list.isSuccess());
        assertNull(list.getResponse());
    }

    @Test
    public void readsResponseLinesFromJsonThroughTheTypeTokens() {
        for (Type type : new Type[] {new ArtthaJsonUtilClosure().getType(), new ArtthaJsonUtilClosure2().getType()}) {
            ResponseList list = new ResponseList();
            list.setResponse(new Gson().fromJson("[\"one\",\"two\"]", type));
            assertEquals(List.of("one", "two"), list.getResponse());
        }
    }
}
