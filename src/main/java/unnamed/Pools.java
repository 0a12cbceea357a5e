package unnamed;

/**
 * Helper class for creating pools of objects.
 */
final class Pools {

	/**
	 * Interface for managing a pool of objects.
	 * 
	 * @param <T>
	 *            The pooled type.
	 */
	interface Pool<T> {

		/**
		 * @return An instance from the pool if such, null otherwise.
		 */
		T acquire();

		/**
		 * Releases the first {@code len} instances of the array to the pool,
		 * as long as the pool has room for them.
		 * 
		 * @param array
		 *            The instances to release.
		 * @param len
		 *            The number of instances to release.
		 */
		void releaseAll(T[] array, int len);

		/**
		 * Release an instance to the pool.
		 * 
		 * @param instance
		 *            The instance to release.
		 * @return Whether the instance was put in the pool.
		 */
		boolean release(T instance);

	}

	/**
	 * Simple (non-synchronized) pool of objects.
	 * 
	 * @param <T>
	 *            The pooled type.
	 */
	static class SimplePool<T> implements Pool<T> {
		/**
		 * Used as a stack: slots below size hold pooled instances, slots at or above size are
		 * null.
		 */
		private final Object[] pool;

		private int size;

		/**
		 * Creates a new instance.
		 * 
		 * @param maxPoolSize
		 *            The max pool size.
		 * 
		 * @throws IllegalArgumentException
		 *             If the max pool size is not greater than zero.
		 */
		@SuppressWarnings({ "rawtypes", "unchecked" })
		SimplePool(int maxPoolSize) {
			if (maxPoolSize <= 0) {
				throw new IllegalArgumentException("The max pool size must be > 0");
			}
			pool = new Object[maxPoolSize];
		}

		@Override
		@SuppressWarnings("unchecked")
		public T acquire() {
			// Returns the most recently released instance; the slot is cleared so the pool keeps
			// no reference to it.
			if (size > 0) {
				final int lastPooledIndex = size - 1;
				T instance = (T) pool[lastPooledIndex];
				pool[lastPooledIndex] = null;
				size--;
				return instance;
			}
			return null;
		}

		@Override
		public void releaseAll(T[] array, int len) {

			// len is clamped to the array length; a negative len releases nothing. Instances past
			// capacity are dropped without notice.
			if (len > array.length) {
				len = array.length;
			}

			for (int i = 0; i < len; i++) {
				T instance = array[i];
				if (size < pool.length) {
					pool[size] = instance;
					size++;
				}
			}

		}

		@Override
		public boolean release(T instance) {
			// There is no check for null or for an instance already pooled; either is stored as
			// given.
			if (size < pool.length) {
				pool[size] = instance;
				size++;
				return true;
			}
			return false;
		}
	}

}
