/*
 * Read-only view of a protobuf message; it adds no accessors beyond MessageOrBuilder's generic
 * ones.
 */
package org.jalrenor.access.proto.generated;

public interface CreateProjectResponseOrBuilder extends
    // @@protoc_insertion_point(interface_extends:jfrog.CreateProjectResponse)
    com.google.protobuf.MessageOrBuilder {
}
