/*
 * Base for callbacks that keep a UiDataController reference; onComplete does nothing here.
 */
package unnamed;

abstract class RepositoryCallbackBase<T> implements ResultCallback<T>, Job<T> {

  final UiDataController repository;

  RepositoryCallbackBase(UiDataController repository) {
    this.repository = repository;
  }

  @Override public void onComplete(TaskFuture<T> task) {
  }
}
