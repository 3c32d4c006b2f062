// Stand-in for the shrunk name of AppCompatActivity: hands on to the real one.
package b.b.k;

import androidx.appcompat.app.AppCompatActivity;

import b.l.a.j;

public class h extends AppCompatActivity {
    public j f() {
        return new j(getSupportFragmentManager());
    }
}
