package org.jalrenor.access.proto.generated;

/**
 * There is no has-method, so an unset is_member reads as false.
 */
public interface IsMemberResponseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:jfrog.IsMemberResponse)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>bool is_member = 1;</code>
   * @return The isMember.
   */
  boolean getIsMember();
}
