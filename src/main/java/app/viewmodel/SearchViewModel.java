/*
 * Holds a query, title, subtitle, error message and loading flag across configuration changes;
 * every string starts null.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public class SearchViewModel extends ViewModel {

    public String query = null;
    public String title = null;
    public String subtitle = null;
    public String errorMessage = null;
    public boolean isLoading;
}
