/*
 * Count of free slots, changed and waited on under this object's monitor.
 */
package unnamed;

class ResourceSlots {
    public int available;

    public ResourceSlots(int available) {
        this.available = available;
    }
}
