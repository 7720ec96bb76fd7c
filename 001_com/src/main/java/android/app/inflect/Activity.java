package android.app.inflect;

/**
 * Adds no members, so every behaviour is inherited unchanged from android.app.show.Activity.
 */
public class Activity extends android.app.show.Activity {

}
