package renlato.model;

/**
 * A short id that stands for a longer text in requirement descriptions.
 */
public final class Alias {
	private String id;
	private String description;
	
	/**
	 * Every constructor fills both fields, so getters return non-null values unless a setter
	 * stores null.
	 */
	public Alias() {
		super();
		
		id          = "";
		description = "";
	}
	
	public Alias(String id) {
		super();
		
		this.id     = id;
		description = "";
	}
	
	public Alias(String id, String description) {
		super();
		
		this.id          = id;
		this.description = description;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	/**
	 * Equality is by id alone; the description is ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean b = false;
		
		if ((obj != null) && (obj instanceof Alias)) {
			Alias a = (Alias) obj;
			
			if (getId().equals(a.getId())) {
				b = true;
			}
		}
		
		return b;
	}

	@Override
	public int hashCode() {
		return getId().hashCode();
	}
}
