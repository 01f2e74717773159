package com.calravik.connector.order.mam.impl;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.core.ShiftingMessageListener;
import com.calravik.connector.core.ShiftingMessageListenerAdapter;
import com.calravik.connector.core.SingleQueueEventNotifier;
import com.calravik.connector.core.Task;
import com.calravik.connector.order.mam.MAMAccountListener;
import com.calravik.connector.order.mam.MAMGroup;
import com.calravik.connector.order.mam.MAMGroupHistory;
import com.calravik.connector.order.mam.MAMGroupService;
import com.calravik.connector.order.mam.MAMGroupToAccount;
import com.calravik.connector.order.mam.MAMGroupType;
import com.calravik.mam.ejb.MAMGroupManagementHome;
import com.calravik.mam.ejb.MAMGroupManagementRemote;

import fip.utils.core.jms.property.selector.Selectors;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MAMGroupServiceImpl extends AbstractService implements MAMGroupService {

     private final CopyOnWriteArrayList<MAMAccountListener> accountListeners = new CopyOnWriteArrayList<>();

     private Map<MAMGroupType, com.calravik.mam.ejb.MAMGroupType> mapOfGroupTypeC2B
             = new HashMap<>();

     private SingleQueueEventNotifier eventNotifier;

     private ShiftingMessageListener accountMessageListener;

     private ShiftingMessageListenerAdapter accountMessageListenerAdapter;

     public MAMGroupServiceImpl(ServiceEnvironment serviceEnvironment) {
          super(serviceEnvironment);
          try {
               MAMGroupManagementRemote mgmr = getMAMGroupRemote();
               for (com.calravik.mam.ejb.MAMGroupType mamGroupType : mgmr.getGroupTypes()) {
                    MAMGroupType clientsMAMGroupType = toClientsMAMGroupType(mamGroupType);
                    mapOfGroupTypeC2B.put(clientsMAMGroupType, mamGroupType);
                    if (flag) {
                         AbstractService.z = !AbstractService.z;
                         break;
                    }
               }
          } catch (Exception ex) {
               throw new RuntimeException(ex);
          }
     }

     @Override
     protected void onStart() {
          super.onStart();
          startNotification();
     }

     @Override
     protected void onStop() {
          stopNotification();
     }

     @Override
     protected void onResume() {
          startNotification();
     }

     @Override
     protected void onSuspend() {
          stopNotification();
     }

     private void startNotification() {
          String selector = computeMessageSelector();

          accountMessageListener = new AccountMessageListener(this);
          accountMessageListenerAdapter = new ShiftingMessageListenerAdapter(accountMessageListener);
          getTransportProxy().addMessageListener(texts[0], accountMessageListenerAdapter, selector);

          eventNotifier = new SingleQueueEventNotifier(texts[1]);
          for (MAMAccountListener listener : accountListeners) {
               eventNotifier.addListener(listener);
               if (flag)
                    break;
          }
          Task.runTask(eventNotifier);
     }

     private void stopNotification() {
          if (eventNotifier != null) {
               eventNotifier.scheduleStop();

               getTransportProxy().removeMessageListener(accountMessageListenerAdapter);
               accountMessageListenerAdapter.stopNotification();
               accountMessageListenerAdapter = null;
          }
     }

     private String computeMessageSelector() {
          return Selectors.mtid(getFacades().getMarketTakerId()).and().messageType(25)
                      .build();
     }

     private MAMGroupManagementRemote getMAMGroupRemote() {
          return (MAMGroupManagementRemote) getTransportProxy().createRemoteObject(MAMGroupManagementHome.class);
     }

     @Override
     public MAMGroup addGroup(MAMGroupType type, String groupName, long ownerId) {
          com.calravik.mam.ejb.MAMGroupType bcknd = toBackendMAMGroupType(type);
          try {
               return toClientsMAMGroup(getMAMGroupRemote().addGroup(bcknd.getTypeId(), groupName, ownerId));
          } catch (Exception ex) {
               throw new RuntimeException(ex);
          }
     }

     @Override
     public void removeGroup(long groupId) {
          try {
               getMAMGroupRemote().removeGroup(groupId);
          } catch (Exception ex) {
               throw new RuntimeException(ex);
          }
     }

     @Override
     public Collection<MAMGroup> getGroupsOfOwner(long ownerId) {
          try {
               return toClientsMAMGroup(getMAMGroupRemote().getGroupsOfOwner(ownerId));
          } catch (Exception ex) {
               throw new RuntimeException(ex);
          }
     }

     @Override
     public Collection<MAMGroupToAccount> getAccountsOfGroup(long groupId) {

          try {
               return toClientsMAMGroupToAccount(getMAMGroupRemote().getAccountsOfGroup(groupId));
          } catch (Exception ex) {
               throw new RuntimeException(ex);
          }
     }

     @Override
     public MAMGroupToAccount addAccountToGroup(long groupId, long accountId, boolean active, double amount) {
          try {
               return toClientsMAMGroupToAccount(
                           getMAMGroupRemote().addAccountToGroup(groupId, accountId, active, amount));
          } catch (Exception ex) {
               throw new RuntimeException(ex);
          }
     }

     @Override
     public void removeAccountFromGroup(long groupId, long accountId) {
          try {
               getMAMGroupRemote().removeAccountFromGroup(groupId, accountId);
          } catch (Exception ex) {
               throw new RuntimeException(ex);
          }
     }

     @Override
     public void setAccountActive(long groupId, long accountId, boolean active) {
          try {
               getMAMGroupRemote().setAccountActive(groupId, accountId, active);
          } catch (Exception ex) {
               throw new RuntimeException(ex);
          }
     }

     @Override
     public void setAccountAmount(long groupId, long accountId, double amount) {
          try {
               getMAMGroupRemote().setAccountAmount(groupId, accountId, amount);
          } catch (RemoteException ex) {
               throw new RuntimeException(ex);
          }
     }

     @Override
     public Collection<MAMGroupHistory> getGroupHistory(long groupId) {
          try {
               return toClientsMAMGroupHistory(getMAMGroupRemote().getGroupHistory(groupId));
          } catch (Exception ex) {
               throw new RuntimeException(ex);
          }
     }

     private com.calravik.mam.ejb.MAMGroupType toBackendMAMGroupType(MAMGroupType type) {
          com.calravik.mam.ejb.MAMGroupType mamGroupType = mapOfGroupTypeC2B.get(type);
          if (mamGroupType != null)
               return mamGroupType;

          throw new IllegalArgumentException(texts[3] + type.getTypeName()
                      + texts[2]);
     }

     private MAMGroupType toClientsMAMGroupType(com.calravik.mam.ejb.MAMGroupType type) {
          for (MAMGroupType t : MAMGroupType.values()) {
               if (t.getTypeName().equalsIgnoreCase(type.getTypeName()))
                    return t;
               if (flag)
                    break;
          }
          throw new IllegalArgumentException(texts[4]
                      + type.toString() + texts[5]);
     }

     private MAMGroup toClientsMAMGroup(com.calravik.mam.ejb.MAMGroup group) {
          return new GroupImpl(group.getGroupId(), group.getTypeId(), group.getGroupName(), group.getOwnerId());
     }

     private MAMGroupToAccount toClientsMAMGroupToAccount(com.calravik.mam.ejb.MAMGroupToAccount account) {
          return new GroupToAccountImpl(account.getGroupId(), account.getAccountId(), account.isActive(),
                      account.getAmount());
     }

     private Collection<MAMGroupToAccount> toClientsMAMGroupToAccount(
                 Collection<com.calravik.mam.ejb.MAMGroupToAccount> collection) {
          Collection<MAMGroupToAccount> clientsCollection = new LinkedList<>();
          for (com.calravik.mam.ejb.MAMGroupToAccount account : collection) {
               clientsCollection.add(toClientsMAMGroupToAccount(account));
               if (flag)
                    break;
          }
          return clientsCollection;
     }

     private Collection<MAMGroup> toClientsMAMGroup(Collection<com.calravik.mam.ejb.MAMGroup> collection) {
          Collection<MAMGroup> clientsCollection = new LinkedList<>();
          for (com.calravik.mam.ejb.MAMGroup group : collection) {
               clientsCollection.add(toClientsMAMGroup(group));
               if (flag)
                    break;
          }
          return clientsCollection;
     }

     private Collection<MAMGroupHistory> toClientsMAMGroupHistory(
                 Collection<com.calravik.mam.ejb.MAMGroupHistory> collection) {
          Collection<MAMGroupHistory> clientsCollection = new LinkedList<>();
          for (com.calravik.mam.ejb.MAMGroupHistory history : collection) {
               clientsCollection.add(new GroupHistoryImpl(history.getGroupId(), history.getAccountId(),
                           history.getSince()));
               if (flag)
                    break;
          }

          return clientsCollection;
     }

     @Override
     public void addMAMAccountListener(MAMAccountListener listener) {
          accountListeners.add(listener);
          if (eventNotifier != null) {
               eventNotifier.addListener(listener);
          }
     }

     @Override
     public void removeMAMAccountListener(MAMAccountListener listener) {
          accountListeners.remove(listener);
          if (eventNotifier != null) {
               eventNotifier.removeListener(listener);
          }
     }

     // Package access for AccountMessageListener.
     /* package */ SingleQueueEventNotifier getEventNotifier() {
          return eventNotifier;
     }

     /* package */ void logError(String text, Throwable ex) {
          error(text, ex);
     }

     public static boolean flag = false;

     private final static int[] passwords = {52, 108, 39, 114, 80};

     private static final String[] texts = {
                 decode(toChars("")),
               decode(toChars("")),
               decode(toChars("")),
               decode(toChars("")),
               decode(toChars("")),
               decode(toChars(""))
     };

     private static char[] toChars(String string) {
          final char[] chars = string.toCharArray();
          if (chars.length < 2) {
               chars[0] ^= 0x50;
          }
          return chars;
     }

     private static String decode(final char[] chars) {
          for (int i = 0, len = chars.length; i < len; i++) {
               chars[i] = (char) (chars[i] ^ passwords[i % passwords.length]);
          }
          return new String(chars).intern();
     }

}
