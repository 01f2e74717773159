package fip.utils.newjms.processing;

import java.io.Serializable;

/**
 * Class for message processing with use of MessageProcessorsFactory.<br>
 * <br>Necessary for register message processor in MessageProcessorsFactory 
 */


public interface IMessage extends Serializable {
	
	public static final String MESSAGE_NAME_PROP = "MESSAGE_NAME";
	
    public String getMessageName();

}
