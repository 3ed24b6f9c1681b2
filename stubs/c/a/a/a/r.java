// Stand-in for the billing library's fixed results (BillingResults), by the library's response codes.
package c.a.a.a;

public final class r {
    public static final f_2 OK = new f_2(0, "");
    public static final f_2 USER_CANCELED = new f_2(1, "User canceled.");
    public static final f_2 ITEM_NOT_OWNED = new f_2(8, "Item not owned.");
    public static final f_2 SERVICE_TIMEOUT = new f_2(-3, "Timeout communicating with service.");
    // client not ready
    public static final f_2 m = new f_2(-1, "Service connection is disconnected.");
    // empty purchase token
    public static final f_2 j = new f_2(5, "Invalid purchase token.");
    // acknowledging not supported by the connected service
    public static final f_2 b = new f_2(-2, "Client does not support acknowledging purchases.");
    // empty SKU type
    public static final f_2 g = new f_2(5, "SKU type can't be empty.");

    private r() {
    }
}
