// Stand-in for the maker's general library (not served by any registry): a mapped object that checks itself.
package org.jalrenor.common.mapper;

public interface Validatable {

    /**
     * Throws when the object is not valid.
     */
    void validate();
}
