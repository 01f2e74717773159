// Stand-in for the host program's interface kernpruefung.Kernpruefung (not served by any registry):
// only the member that 007_bvbei implements.
package kernpruefung;

public interface Kernpruefung {

    Rueckgabe pruefe(String datensatz, String vorlaufsatz);
}
