package net.zenvalio;

/**
 * A block entity that holds fluids by id (2 is oxygen) and trades them with its neighbours.
 * Extract and Insert return the amount actually moved.
 */
public interface FluidContainer {
    boolean CanInsert(int id);

    /**
     * maxmb is the most on offer. Callers such as OxyGen subtract the return from what they still
     * hold.
     */
    int Insert(int id, int maxmb);

    boolean CanExtract(int id);

    int Extract(int id, int mb);
}
