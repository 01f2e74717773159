// Stand-in for the host program's interface kernpruefung.Rueckgabe (not served by any registry):
// only the members that 007_bvbei implements and calls.
package kernpruefung;

public interface Rueckgabe {

    int getReturnCode();

    String[] getRueckgabeMeldungen();
}
