package com.jalrivia.gm.tis2web.share;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serializable so a task and its state can be shipped to wherever it is executed.
 */
public interface Task<T> extends Serializable {

	/**
	 * Returns the task's result. The type parameter fixes what callers receive.
	 */
	public T execute();
	
	/**
	 * marker interface: if inherited, the execution of the task is intended to be
	 * executed on the cluster (instead of the front end node)
	 */
	public interface ClusterExecution {
		
	}
	
	
	/**
	 * marker interface: if inherited, the execution of the task is intended to be
	 * executed on the front-end node (instead of the cluster)
	 */
	public interface LocalExecution {
		
	}
	
	/**
	 * marker interface: signalizes the proxy layer to inject the current http response
	 */
	public interface InjectHttpResponse {
		
		/**
		 * Called by the proxy layer before execute, so the task can write to the live response.
		 */
		public void setHttpServletResponse(HttpServletResponse httpServletResponse); 
		
	}
	
	
	/**
	 * marker interface: signalizes the proxy layer to inject the current http request
	 */
	public interface InjectHttpRequest {
		
		public void setHttpServletRequest(HttpServletRequest httpRequest);
		
	}
	
	
}
