/*
 * The component that DataBindingUtil and every binding class take; a normal build generates it
 * for the app. The app has no binding adapters, so it declares nothing.
 */
package android.databinding;

public interface DataBindingComponent {
}
