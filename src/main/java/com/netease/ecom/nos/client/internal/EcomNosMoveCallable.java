package com.netease.ecom.nos.client.internal;

import com.netease.cloud.services.nos.Nos;
import com.netease.cloud.services.nos.model.MoveObjectRequest;
import com.netease.cloud.services.nos.transfer.Transfer;
import com.netease.ecom.nos.client.EcomNosClientImpl;

import java.util.concurrent.Callable;

/**
 * 
 * A utility class for wrapping a Callable task to be executed by an
 * ExecutorService.
 * 
 */
public class EcomNosMoveCallable implements Callable<Boolean> {

	private final Nos nos;
	private final EcomNosMoveImpl move;
	private final MoveObjectRequest moveObjectRequest;

	/**
	 * Constructs a new callable task for executing the specified move
	 * request.
	 * 
	 * @param ecomNosClientImpl
	 *            The client supplying the underlying NOS client.
	 * 
	 * @param move
	 *            The original move object to be updated as the
	 *            request is executed.
	 * 
	 * @param moveObjectRequest
	 *            The request to be executed in a thread outside of the current
	 *            one.
	 */
	public EcomNosMoveCallable(EcomNosClientImpl ecomNosClientImpl,
			EcomNosMoveImpl move, MoveObjectRequest moveObjectRequest) {
		// The NOS client is resolved once, when the task is built, not when it runs.
		nos = ecomNosClientImpl.getNosClient();
		this.move = move;
		this.moveObjectRequest = moveObjectRequest;
	}

	/**
	 * Always returns true; a failed move surfaces only as the exception from moveObject, and then
	 * Completed is never set.
	 */
	@Override
    public Boolean call() throws Exception {
    	move.setState(Transfer.TransferState.InProgress);
    	nos.moveObject(moveObjectRequest);
    	move.setState(Transfer.TransferState.Completed);
        return true;
    }
}
