package org.jalrenor.access.rest.system.backup;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/**
 * Body for importing an access server backup; the flag marks an import made as part of a SaaS
 * migration.
 */
@Getter
@AllArgsConstructor
@NoArgsConstructor(access = AccessLevel.PRIVATE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImportRequest {

    /**
     * This is false unless set. Jackson fills it through the private constructor when reading.
     */
    private boolean saasMigration;
}
