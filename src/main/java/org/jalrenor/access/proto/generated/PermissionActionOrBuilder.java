package org.jalrenor.access.proto.generated;

/**
 * <pre>
 * Represents action and action name
 *</pre>
 *
 * Protobuf type {@code jfrog.PermissionAction}
 */
public interface PermissionActionOrBuilder extends
    // @@protoc_insertion_point(interface_extends:jfrog.PermissionAction)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * Action name as defined by the serivce, e.g PLATFORM_USER_CREATE
   *</pre>
   *
   * <code>string name = 1;</code>
   * @return The name.
   */
  java.lang.String getName();
  /**
   * <pre>
   * Action name as defined by the serivce, e.g PLATFORM_USER_CREATE
   *</pre>
   *
   * <code>string name = 1;</code>
   * @return The bytes for name.
   */
  com.google.protobuf.ByteString
      getNameBytes();

  /**
   * <pre>
   * List of all the actions associated with the action name
   *</pre>
   *
   * <code>repeated .jfrog.Action actions = 2;</code>
   * @return A list containing the actions.
   */
  java.util.List<org.jalrenor.access.proto.generated.Action> getActionsList();
  /**
   * <pre>
   * List of all the actions associated with the action name
   *</pre>
   *
   * <code>repeated .jfrog.Action actions = 2;</code>
   * @return The count of actions.
   */
  int getActionsCount();
  /**
   * <pre>
   * List of all the actions associated with the action name
   *</pre>
   *
   * <code>repeated .jfrog.Action actions = 2;</code>
   * @param index The index of the element to return.
   * @return The actions at the given index.
   */
  org.jalrenor.access.proto.generated.Action getActions(int index);
  /**
   * <pre>
   * List of all the actions associated with the action name
   *</pre>
   *
   * <code>repeated .jfrog.Action actions = 2;</code>
   * @return A list containing the enum numeric values on the wire for actions.
   */
  java.util.List<java.lang.Integer>
  getActionsValueList();
  /**
   * <pre>
   * List of all the actions associated with the action name
   *</pre>
   *
   * <code>repeated .jfrog.Action actions = 2;</code>
   * @param index The index of the value to return.
   * @return The enum numeric value on the wire of actions at the given index.
   */
  int getActionsValue(int index);
}
