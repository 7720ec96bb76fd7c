/*
 * Empty marker type passed as the tag argument of MultiActionCallback.onViewAction.
 */
package com.weldatra.paysdk.callback;

public interface ActionTag {
}
