/*
 * Writes one payload to the disk cache under its key as a job submitted through the controller's
 * runTask.
 */
package unnamed;

class SaveItemTask extends RepositoryCallbackBase
{
	final UiDataController controller;
	final Object payload;
	final String cacheKey;

	SaveItemTask(UiDataController controller, Object payload, String cacheKey)
	{
		super(controller);
		this.controller = controller;
		this.payload = payload;
		this.cacheKey = cacheKey;
	}

	@Override
	public Object run(CancelToken cancelToken)
	{
		return saveItem(cancelToken);
	}

	public Void saveItem(CancelToken cancelToken)
	{
		controller.saveToCache(payload, cacheKey);
		// The job has no value to return; failures are logged inside saveToCache, not thrown.
		return null;
	}
}
