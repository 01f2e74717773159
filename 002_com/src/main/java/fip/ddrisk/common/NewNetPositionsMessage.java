/*
 * Serializable IMessage that carries a list of NetPosition objects and a flag for a new fx day,
 * identified by MESSAGE_NAME.
 */
package fip.ddrisk.common;

import fip.utils.newjms.processing.IMessage;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class NewNetPositionsMessage
    implements IMessage, Serializable {
  public static final String MESSAGE_NAME = "NewNetPositionsMessage";
  private static final long serialVersionUID = 405132145627659897L;
  private final List<NetPosition> newPositions;
  private final boolean isNewFxDay;

  public NewNetPositionsMessage(List<NetPosition> newPositions, boolean isNewFxDay) {
    this.newPositions = newPositions;
    this.isNewFxDay = isNewFxDay;
  }

  public boolean isNewFxDay() {
    return isNewFxDay;
  }

  @Override
  public String getMessageName() {
    return MESSAGE_NAME;
  }
  
  public List<NetPosition> getNewPositions() {
    // Callers get a read-only view, but the stored list is the one passed to the constructor, so
    // changes made through that original reference still show.
    return Collections.unmodifiableList(newPositions);
  }

  @Override
  public String toString() {
    return "NPMessage size=" +  newPositions.size()+ " isNewFxDay=" + isNewFxDay;
  }
}
