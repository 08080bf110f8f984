// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

/** An ECDSA private key, held for signing tokens. */
public class EcdsaKey {
}
