/*
 * Holds a Gson-mapped tariff and answers price-parameter lookups from it. Each getter names a
 * numeric item type and, where it applies, a condition id. findTarifParam picks the item list of
 * the matching condition, or the tariff's own items when there is none, and findDTO returns the
 * first item of that type. Getters then read the item's getFixed value, using a default when no
 * item is found.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryConditions;

public class WS_TariffDTO {
	public static final int CALC_TYPE_DIST = 1;
	public static final int CALC_TYPE_TIME = 2;
	public static final int CALC_TYPE_DIFF = 3;
	public static final int CALC_TRANSFER = 2;
	public static final int CALC_TYPE_SUMM = 4;

	/**
	 * Item type ids that getCostDist and getCostTime pass to findTarifParam.
	 */
	public static final int TYPE_COST_DIST = 4;
	public static final int TYPE_COST_TIME = 5;


	@SerializedName("id")
	public long id;

	@SerializedName("calcTypeId")
	public int calcTypeId;

	@SerializedName("calcTypeName")
	public String calcTypeName;

	@SerializedName("typeId")
	public int typeId;

	@SerializedName("transferTypeId")
	public Integer transferTypeId;

	@SerializedName("items")
	public WS_TariffItemDTO[] items;

	@SerializedName("options")
	public WS_TariffOptionDTO[] options;

	@SerializedName("conditions")
	/* Правила применения тарифа */
	public WS_GeometryConditions[] conditions;

	/**
	 * Scans linearly and returns the first item whose typeId equals type. A null array or no match
	 * gives null, and later items with the same type are never reached.
	 */
	public WS_TariffItemDTO findDTO(int type, WS_TariffItemDTO[] items) {
		if (items != null) {
			for (WS_TariffItemDTO dto : items) {
				if (dto.typeId == type) {
					return dto;
				}
			}
		}
		return null;
	}

	/**
	 * A matching condition's item list replaces the tariff-level list entirely. If that condition
	 * lacks the requested type, the result is null rather than the tariff-level item. Fallback to
	 * this.items happens only when no condition matches or its items are null.
	 */
	WS_TariffItemDTO findTarifParam(int type, long conditionId) {
		WS_TariffItemDTO[] items = conditions != null?findConditionItems(conditionId):null;

		if (items == null) {
			items = this.items;
		}

		return findDTO(type, items);
	}

	public WS_TariffItemDTO[] findConditionItems(long conditionId) {
		if (conditions != null) {
			for (WS_GeometryConditions condition : conditions) {
				if (condition.props.id == conditionId) {
					return condition.items;
				}
			}
		}
		return null;
	}

	public WS_GeometryConditions findCondition(long conditionId) {
		if (conditions != null) {
			for (WS_GeometryConditions condition : conditions) {
				if (condition.props.id == conditionId) {
					return condition;
				}
			}
		}
		return null;
	}

	/**
	 * A missing item yields 0, so absence and an explicit zero look the same to callers.
	 */
	public float getSimpleParam(int type, long conditionId) {
		WS_TariffItemDTO dto = findTarifParam(type, conditionId);
		return dto != null?dto.getFixed():0;

	}


	public BigDecimal getSimpleParamBD(int type, long conditionId) {
		WS_TariffItemDTO dto = findTarifParam(type, conditionId);
		// Unlike the float variants, a missing item yields null here.
		return dto != null?new BigDecimal(dto.getFixed()):null;
	}

	public float getSimpleParam(int type, long conditionId, float defVal) {
		WS_TariffItemDTO dto = findTarifParam(type, conditionId);
		return dto != null?dto.getFixed():defVal;

	}


	public float getMinimalka(long conditionId) {
		return getSimpleParam(1, conditionId);
	}

	public int getMinimalkaType(long conditionId) {
		return 0;
	}

	public float getAddedPointCost(long conditionId) {
		return getSimpleParam(16, conditionId);
	}

	/**
	 * Passes -1 as the condition id, so unless some condition's props.id is -1 the value comes
	 * from the tariff-level items. The cast truncates toward zero, e.g. 59.9 becomes 59.
	 */
	public int getSpeedLimit() {
		return (int) getSimpleParam(11, -1);
	}

	public float getRoundCost() {
		return getSimpleParam(9, -1);
	}

	public float getRoundTime() {
		return getSimpleParam(8, -1);
	}

	public float getRoundDist() {
		return getSimpleParam(7, -1);
	}

	/**
	 * A matching condition's calcTypeId overrides the tariff-level one.
	 */
	public int getCalcType(long conditionId) {
		WS_GeometryConditions condition = findCondition(conditionId);
		return condition != null?condition.calcTypeId:calcTypeId;
	}

	public WS_TariffItemDTO getCostDist(long conditionId) {

		return findTarifParam(TYPE_COST_DIST, conditionId);
	}

	public WS_TariffItemDTO getCostTime(long conditionId) {
		return findTarifParam(TYPE_COST_TIME, conditionId);
	}

	/**
	 * The default of -1 lets callers tell a missing item apart from a zero included distance.
	 */
	public float getIncludedDist(long conditionId) {
		return getSimpleParam(2, conditionId, -1);
	}

	public float getIncludedTime(long conditionId) {
		return getSimpleParam(3, conditionId, -1);
	}

	public BigDecimal getIncludedDistBD(long conditionId) {
		return getSimpleParamBD(2, conditionId);
	}

	public BigDecimal getIncludedTimeBD(long conditionId) {
		return getSimpleParamBD(3, conditionId);
	}

	public float getCostIdle(long conditionId) {
		return getSimpleParam(6, conditionId);
	}

	public float getCostCall(long conditionId) {
		return getSimpleParam(12, conditionId);
	}
}
