/*
 * Groups two pools, for SolverRow and SolverVariable objects, each created with the argument 256,
 * plus a 32-slot SolverVariable array.
 */
package unnamed;

import android.support.constraint.solver.SolverVariable;

public class SolverPool{
    Pools.Pool<SolverRow> rowPool = new Pools.SimplePool<SolverRow>(256);

    Pools.Pool<SolverVariable> variablePool = new Pools.SimplePool<SolverVariable>(256);

    SolverVariable[] variables = new SolverVariable[32];
}
