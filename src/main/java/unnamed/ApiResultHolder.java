/*
 * Holds a ProductInfo payload next to the OperationResult that tells whether the call succeeded.
 */
package unnamed;

public class ApiResultHolder {
    public ProductInfo payload;
    public OperationResult operationResult;
}
