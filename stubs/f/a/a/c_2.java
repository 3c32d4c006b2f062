// Stand-in for the bottom bar's item listener.
package f.a.a;

public interface c_2 {
    void b(int index);
}
