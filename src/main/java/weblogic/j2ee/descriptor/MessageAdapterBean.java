/*
 * Declares an array of MessageListenerBean children, with add, remove, whole replacement, create
 * and destroy, plus an id; the listener beans declare no properties of their own.
 */
package weblogic.j2ee.descriptor;

import javax.management.InvalidAttributeValueException;

/**
 * The properties of the descriptor element that MessageAdapterBeanImpl holds.
 */
public interface MessageAdapterBean {

  void addMessageListener(MessageListenerBean bean);

  MessageListenerBean[] getMessageListeners();

  boolean isMessageListenersSet();

  void removeMessageListener(MessageListenerBean bean);

  void setMessageListeners(MessageListenerBean[] beans) throws InvalidAttributeValueException;

  MessageListenerBean createMessageListener();

  void destroyMessageListener(MessageListenerBean bean);

  String getId();

  boolean isIdSet();

  void setId(String id);
}
