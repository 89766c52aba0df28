// Stand-in for the B4A runtime (outside code that no registry serves): what an activity module offers.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
