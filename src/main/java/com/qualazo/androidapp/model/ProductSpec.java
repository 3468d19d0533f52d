package com.qualazo.androidapp.model;

/**
 * The feedback the user sends, with the device's identifiers.
 */
public class ProductSpec {

	/** The device's unique id. */
	private String model;

	/** The device id (IMEI). */
	private String color;

	/** The OS version. */
	private String brand;

	/** The user's name. */
	private String name;

	/** The phone number. */
	private String material;

	/** The e-mail address. */
	private String dimensions;

	/** The subject. */
	private String weight;

	/** The body. */
	private String warranty;

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public String getDimensions() {
		return dimensions;
	}

	public void setDimensions(String dimensions) {
		this.dimensions = dimensions;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	public String getWarranty() {
		return warranty;
	}

	public void setWarranty(String warranty) {
		this.warranty = warranty;
	}
}
