package f;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the lesson screens: an AppCompatActivity, so that they have a support action bar.
 */
public class BaseActivity extends AppCompatActivity {}
