// Stand-in for androidx.core's ViewPropertyAnimatorCompat, the value type of ViewHelper.viewAnimators.
package core.view;

public final class ViewAnimatorHandle {
}
