package com.gm.cca.shared.data.rpo;

import com.gm.cca.shared.data.util.BaseSharedDataObject;

/**
 * Factory for RpoWrapper.
 * 
 * 
 */
public final class RpoWrapperFactory {

	/**
	 * Constructor.
	 */
	private RpoWrapperFactory() {
	}

	/**
	 * Create a @{link RpoWrapper} from JSON.
	 * 
	 * @param jsonString
	 *            the serialized @{link RpoWrapper}
	 * @return a @{link RpoWrapper}
	 */
	public static RpoWrapper createRpoWrapper(final String jsonString) {
		return BaseSharedDataObject.createFromJsonString(RpoWrapperConcrete.class, jsonString);
	}

}
