package android.databinding;

/**
 * Written by hand in the form the data binding compiler generates: this version's layouts use no
 * binding adapters, so the component declares no getters.
 */
public interface DataBindingComponent {
}
