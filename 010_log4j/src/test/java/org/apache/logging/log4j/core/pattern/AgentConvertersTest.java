/*
 * Checks that the %A and %R pattern converters print nothing while the agent is not attached, even
 * when the event's context data holds the two keys they could read.
 */
package org.apache.logging.log4j.core.pattern;

import static org.junit.Assert.assertEquals;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.impl.Log4jLogEvent;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.apache.logging.log4j.message.ObjectMessage;
import org.apache.logging.log4j.util.SortedArrayStringMap;
import org.junit.Test;

public class AgentConvertersTest {

    @Test
    public void appIdAndGuidPrintNothingWhileTheAgentIsNotAttached() {
        // Both keys are present, so the empty brackets come from the converters themselves, not
        // from missing data.
        SortedArrayStringMap context = new SortedArrayStringMap();
        context.putValue("Tingyun-Action-ApplicationID", "7");
        context.putValue("Tingyun-Action-RequestID", "g1");
        Log4jLogEvent event = Log4jLogEvent.newBuilder().setLevel(Level.INFO).setContextData(context)
                .setMessage(new ObjectMessage("hello")).build();

        // The brackets make an empty conversion visible as "[]".
        String out = PatternLayout.newBuilder().withPattern("[%A][%R]%m").build().toSerializable(event);

        assertEquals("[][]hello", out);
    }
}
