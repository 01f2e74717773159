/*
 * Abstract base holding the fields that incoming and outgoing notifications share. Subclasses
 * assign the protected fields directly, in constructors or setters, while this class only supplies
 * getters and a toString for logging.
 */
package fip.notifications.common;

public abstract class Notification implements INotification
{
     private static final long serialVersionUID = 5335874324234299955L;
     protected String subject= null;
     protected String body= null;
     protected long dateTimeSent;
     protected Participiant sender;
     protected long id;
     protected Priority priority;
     protected String category;

     public String getSubject()
     {
          return subject;

     }

     public String getBody()
     {
          return body;
     }

     public long getDateTimeSent()
     {
          return dateTimeSent;

     }

     public Participiant getSender()
     {
          return sender;

     }

     public long getID()
     {
          return id;
     }

    public Priority getPriority() {
        return priority;
    }

    public String getCategory() {
        return category;
    }


    /**
     * Prints the Object identity from super.toString(), then id, subject, body, send time and
     * sender; priority and category are not included.
     */
    @Override
     public String toString()
     {

          return super.toString()+ " id=" +id +
                  " subject="+subject+ " body="+body
                  +" timeSend="+ dateTimeSent+ " sender="+sender;
     }

}
