/*
 * Gives subclasses a toString built by reflection over their fields.
 */
package com.zennerix.acl.model;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BaseModel {
    @Override
    public String toString() {
        // Uses the runtime class, so subclass fields are printed, but transient and static fields
        // are not.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
