/*
 * Gives response classes a shared abstract parent that adds no members to BaseJSONResponse.
 */
package com.telnonix.tiKu.jiaozi.protocol;

import com.telnonix.tiKu.jiaozi.frame.protocol.BaseJSONResponse;

public abstract class VOABaseJsonResponse extends BaseJSONResponse {
	
}
