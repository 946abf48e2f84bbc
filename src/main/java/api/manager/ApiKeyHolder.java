/*
 * Empty generic class typed by an o0ooO0O_2.AnyClient subtype and L.
 */
package api.manager;

import com.google.android.gms.common.api.o0ooO0O_2;

public class ApiKeyHolder<A extends o0ooO0O_2.AnyClient, L> {}
