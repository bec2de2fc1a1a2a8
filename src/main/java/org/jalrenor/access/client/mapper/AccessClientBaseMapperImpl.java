/*
 * Concrete base mapper. Its validate hook comes entirely from the interface's default method.
 */
package org.jalrenor.access.client.mapper;

public class AccessClientBaseMapperImpl implements AccessClientBaseMapper {
}
