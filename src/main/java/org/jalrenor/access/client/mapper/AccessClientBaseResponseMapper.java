/*
 * Generic contract for converting one response type into its mapped type.
 */
package org.jalrenor.access.client.mapper;

public interface AccessClientBaseResponseMapper<RespT, MRespT> {

    MRespT map(RespT response);
}
