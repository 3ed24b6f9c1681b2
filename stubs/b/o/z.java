// Stand-in for lifecycle's ViewModel (hands on to androidx.lifecycle.ViewModel).
package b.o;

import androidx.lifecycle.ViewModel;

public abstract class z extends ViewModel {
}
