/*
 * Cancel token whose isDone is always false; JobPool shares one as noCancel.
 */
package unnamed;

class NoCancel implements CancelToken {
    NoCancel() {
    }

    public boolean isDone() {
        return false;
    }
}
