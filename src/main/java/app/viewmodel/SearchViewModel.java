package app.viewmodel;

import b.o.z;

/**
 * Text fields start null and isLoading starts false.
 */
public class SearchViewModel extends z {

    public String query = null;
    public String title = null;
    public String subtitle = null;
    public String errorMessage = null;
    public boolean isLoading;
}
