/*
 * A solver row whose addError, after the base row's handling, also lowers the variable's i field
 * by one.
 */
package unnamed;

import android.support.constraint.solver.SolverVariable;

public class DecrementingSolverRow
  extends SolverRow
{
  public DecrementingSolverRow(SolverPool pool)
  {
    super(pool);
  }
  
  @Override
  public void addError(SolverVariable variable)
  {
    super.addError(variable);
    variable.i -= 1;
  }
}
