/*
 * Rewrites a simple message's formatted text so that, with log tracing enabled, it is prefixed by
 * bracketed tags holding the current action's application id and request id. The text is first
 * obtained through Inspecter.callOriginal. Each helper returns an empty string when there is no
 * action, so the text then stays unchanged.
 */
package org.apache.logging.log4j.message;

import com.tingyun.agent.proxy.Action;
import com.tingyun.agent.proxy.AgentProxy;
import com.tingyun.api.agent.inspect.Inspect;
import com.tingyun.api.agent.inspect.Inspecter;

@Inspect
public abstract class SimpleMessage implements Message {

    public String getFormattedMessage(){
        // The original text is fetched before the flag check, so it is computed even when tracing
        // is off.
        String msg = (String) Inspecter.callOriginal();
        boolean enabled = AgentProxy.privateApi.checkLogTrackEnable();
        if (enabled){
            StringBuffer sb = new StringBuffer();
            sb.append(getApplicationId());
            sb.append(getRequestGuid());
            sb.append(msg);
            return sb.toString();
        }else {
            return msg;
        }
    }

    private static String getApplicationId(){

        Action action = AgentProxy.getAgent().getAction(false);
        if(action == null){
            return "";
        }

        String applicationId = action.getApplicationId();
        // A null or "0" id still emits the tag, empty: "[NBS_APPID:] ".
        if(applicationId == null || applicationId.equals("0")){
            applicationId = "";
        }
        return new StringBuffer("[NBS_APPID:").append(applicationId).append("] ").toString();
    }

    private static String getRequestGuid(){
        boolean enabled = AgentProxy.privateApi.checkLogTrackEnable();
        Action  action = AgentProxy.getAgent().getAction(false);
        if(action == null || !enabled){
            return "";
        }

        String guid = action.getTransactionId();
        if(guid == null)
            guid = action.getGuid();

        // Example: application id "7", guid "g1" and message "hi" give "[NBS_APPID:7]
        // [NBS.REQUEST_GUID:g1]hi", with no space after this tag.
        return guid==null?"":new StringBuffer("[NBS.REQUEST_GUID:").append(guid).append("]").toString();
    }}
